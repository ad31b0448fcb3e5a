/*
 * Combines the latest preset list with the latest auto-apply config list and flags each preset
 * whose id matches some config's customPresetId. Each invoke call builds a fresh instance that
 * holds the two lists, then runs invokeSuspend straight through. That method never suspends and
 * returns the same preset objects in their original order.
 */
package com.wellevel.equalizer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import app.equalizer.AutoApplyConfig;
import app.equalizer.CustomPreset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Marks each preset as auto-applied when some config's customPresetId equals the preset's id.
 */
@DebugMetadata(c = "com.wellevel.equalizer.CustomPresetRepository$customPresetWithAutoApply$1", f = "CustomPresetRepository.kt", l = {}, m = "invokeSuspend")
public final class CustomPresetWithAutoApply extends SuspendLambda
        implements Function3<List<? extends CustomPreset>, List<? extends AutoApplyConfig>, Continuation<? super List<? extends CustomPreset>>, Object> {
    public List presets;
    public List autoApplyEntries;

    @Override
    public final Object invoke(List<? extends CustomPreset> obj, List<? extends AutoApplyConfig> obj2, Continuation<? super List<? extends CustomPreset>> frame) {
        List list = (List) obj;
        List list2 = (List) obj2;
        // A new instance per emission keeps the presets and autoApplyEntries fields of one call
        // apart from any other; the caller's frame becomes its continuation.
        CustomPresetWithAutoApply lambda = new CustomPresetWithAutoApply(3, frame);
        lambda.presets = list;
        lambda.autoApplyEntries = list2;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        Iterable iterable = presets;
        Iterable<AutoApplyConfig> iterable2 = autoApplyEntries;
        // Sizes the result to the preset count, or to 10 when the iterable is not a Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // Each preset scans the configs from the start and stops at the first match, so the cost
        // is presets times configs. Example: presets with ids 1 and 2 and one config with
        // customPresetId 2 give autoApply false, then true; an empty config list sets every flag
        // to false.
        for (Object preset : iterable) {
            Iterator it = iterable2.iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    if (((AutoApplyConfig) next).customPresetId == ((CustomPreset) preset).getPresetId()) {
                        obj = next;
                        break;
                    }
                } else {
                    obj = null;
                    break;
                }
            }
            ((CustomPreset) preset).setAutoApply(obj != null);
            arrayList.add(preset);
        }
        return arrayList;
    }

    public CustomPresetWithAutoApply(int i, Continuation continuation) {
        super(i, continuation);
    }
}
