/*
 * Click listener that handles three actions by kind, reading target and argument as different
 * types for each one. Kind 0 shows an OptionDialogFragment built from a DialogConfig on a
 * MainActivity. Kind 1 checks storage permissions and then starts either a plain or a selective
 * backup from BackupRestoreFragment. Every other kind passes a FullWidthMenuViewHolder's menu to
 * an ItemMenuListener. Both fields are cast at click time, so a mismatched pair shows up only as a
 * ClassCastException when the view is clicked.
 */
package app.equalizer.viewmodel;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelKt;
import app.backuprestore.BackupButtonClickedCoroutine;
import app.backuprestore.BackupExceptionHandler;
import app.backuprestore.BackupFlowCoroutine;
import app.backuprestore.BackupRestoreFragment;
import app.backuprestore.BackupRestoreViewModel;
import app.binding.ScrollFormBinding;
import app.measurement.ItemMenuListener;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.menu.FullWidthMenuViewHolder;
import app.presets.DialogConfig;
import app.presets.OptionDialogFragment;
import app.presets.PermissionDialogFragment;
import app.settings.AnalyticsLogger;
import com.wellevel.equalizer.ui.activities.MainActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.core.content.ContextCompat;

public final class MainClickListener implements View.OnClickListener
{
    public final int kind;
    public final Object target;
    public final Object argument;
    
    public MainClickListener(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                // A null listener means the click is ignored. argument is cast only when a
                // listener is present.
                if ((ItemMenuListener)this.target != null) {
                    ((ItemMenuListener)this.target).onItemClick(((FullWidthMenuViewHolder) this.argument).menu);
                }
                return;
            }
            case 1: {
                final BackupRestoreFragment backupRestoreFragment = (BackupRestoreFragment)this.target;
                // Backup goes ahead when both storage permissions are granted (0 is
                // PERMISSION_GRANTED), or on API 29 and above whatever the grant state. Otherwise
                // a permission dialog is shown.
                if ((ContextCompat.checkSelfPermission(backupRestoreFragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(backupRestoreFragment.requireContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0) || Build.VERSION.SDK_INT >= 29) {
                    // Loading is switched on before either coroutine starts. This listener never
                    // switches it off again.
                    backupRestoreFragment.setLoading(true);
                    final BackupRestoreViewModel backupRestoreViewModel = (BackupRestoreViewModel)backupRestoreFragment.viewModel.getValue();
                    final ScrollFormBinding scrollFormBinding = (ScrollFormBinding)this.argument;

                    // The boxes are read in the order checkBox4, 2, 5, 7, 1, 6, 3, and they become
                    // the first through seventh flags of BackupFlowCoroutine. Reordering these
                    // reads changes which option each flag controls.
                    final boolean isChecked = scrollFormBinding.checkBox4.isChecked();
                    final boolean isChecked2 = scrollFormBinding.checkBox2.isChecked();
                    final boolean isChecked3 = scrollFormBinding.checkBox5.isChecked();
                    final boolean isChecked4 = scrollFormBinding.checkBox7.isChecked();
                    final boolean isChecked5 = scrollFormBinding.checkBox1.isChecked();
                    final boolean isChecked6 = scrollFormBinding.checkBox6.isChecked();
                    final boolean isChecked7 = scrollFormBinding.checkBox3.isChecked();
                    // With no box ticked, the plain BackupButtonClickedCoroutine runs with no
                    // exception handler. Any tick switches to the selective flow, which logs an
                    // analytics event and runs under BackupExceptionHandler.
                    if (!isChecked && !isChecked2 && !isChecked3 && !isChecked4 && !isChecked5 && !isChecked6 && !isChecked7) {
                        backupRestoreViewModel.getClass();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(backupRestoreViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackupButtonClickedCoroutine(backupRestoreViewModel, null));
                    }
                    else {
                        AnalyticsLogger.logEvent("backup_restore_screen_backup_tapped", null, null, 254);
                        BuildersKt.launch(ViewModelKt.getViewModelScope(backupRestoreViewModel), new BackupExceptionHandler(backupRestoreViewModel), CoroutineStart.DEFAULT, new BackupFlowCoroutine(backupRestoreViewModel, isChecked, isChecked2, isChecked3, isChecked4, isChecked5, isChecked6, isChecked7, null));
                    }
                }
                else {
                    // The dialog goes into the child fragment manager under a tag.
                    // commitAllowingStateLoss lets the commit proceed even after state has been
                    // saved, and in that case the transaction can be lost when state is restored.
                    final FragmentManager fragmentManager = backupRestoreFragment.getChildFragmentManager();
                    fragmentManager.getClass();
                    final FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(new PermissionDialogFragment(), "PermissionDialogFragment");
                    transaction.commitAllowingStateLoss();
                }
                return;
            }
            case 0: {
                final int defaultFlags = MainActivity.defaultFlags;
                final DialogConfig dialogConfig = (DialogConfig)this.target;
                final OptionDialogFragment optionDialogFragment = new OptionDialogFragment();
                final Bundle bundle = new Bundle();
                // The config travels in the arguments Bundle under "dialog_config", so
                // DialogConfig must be Serializable, and the fragment gets it back after it is
                // recreated.
                bundle.putSerializable("dialog_config", dialogConfig);
                optionDialogFragment.setArguments(bundle);
                // Shown through the activity's support fragment manager with the tag
                // "customListDialog".
                optionDialogFragment.show(((MainActivity) this.argument).getSupportFragmentManager(), "customListDialog");
                return;
            }
        }
    }
}
