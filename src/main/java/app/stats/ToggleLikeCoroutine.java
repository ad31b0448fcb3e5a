/*
 * Runs the sheet's like/unlike toggle as a coroutine body. It reads the sheet's liked state and
 * hands the database work to a task launched in the StatsViewModel's scope, then updates the UI
 * right away without waiting for that task. Unliking shows a toast and dismisses the sheet. Liking
 * marks the sheet liked, redraws the like row and leaves the sheet open.
 */
package app.stats;

import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

@DebugMetadata(c = "com.example.equalizer.ui.activities.stats.SongActionBottomSheet$toggleLike$1", f = "SongActionBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class ToggleLikeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SongActionBottomSheet this$0;

    // Arity 2 matches the Function2 shape: a scope and a continuation.
    public ToggleLikeCoroutine(SongActionBottomSheet bottomSheet, Continuation<? super ToggleLikeCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = bottomSheet;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ToggleLikeCoroutine(this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body at once with Unit as its initial result; there are no suspension points,
        // so the whole body runs in this one call.
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((ToggleLikeCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineState = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(result);
        SongActionBottomSheet sheet = this.this$0;
        // Uses the same rule as updateLikeIcon, so the toggle always does the opposite of what the
        // row shows.
        boolean shouldUnlike = sheet.showUnlike || sheet.isLiked;
        ViewModelLazy vm = sheet.viewModel;
        if (shouldUnlike) {
            StatsViewModel statsVm = (StatsViewModel) vm.getValue();
            String title = sheet.title;
            String artist = sheet.artist;
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(artist, "artist");
            // The viewModelScope job outlives this sheet, so the unlike keeps running after
            // dismiss() below tears the view down.
            BuildersKt.launch(ViewModelKt.getViewModelScope(statsVm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new UnlikeSongTask(statsVm, title, artist).run(continuation));
            Toast.makeText(sheet.getContext(), 2131952217, 0).show();
            if (sheet.dismissListener != null) {
                Unit unused = Unit.INSTANCE;
            }
            // Dismissing triggers onDismiss, which runs the caller's onDismissCallback.
            sheet.dismiss();
        } else {
            StatsViewModel statsVm = (StatsViewModel) vm.getValue();
            String title = sheet.title;
            String artist = sheet.artist;
            String album = sheet.album;
            String albumArtUri = sheet.albumArtUri;
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(artist, "artist");
            // album and albumArtUri go through as they are and may be null.
            BuildersKt.launch(ViewModelKt.getViewModelScope(statsVm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LikeSongTask(title, artist, album, albumArtUri, statsVm).run(continuation));
            // Set before updateLikeIcon, which needs the binding and so must still run while the
            // view exists.
            sheet.isLiked = true;
            SongActionBottomSheet.updateLikeIcon(sheet);
            Toast.makeText(sheet.getContext(), 2131952215, 0).show();
        }
        return Unit.INSTANCE;
    }
}
