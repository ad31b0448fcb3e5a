/*
 * Drives a backup and restore screen. It binds the form views by hand and sends backup clicks to
 * MainClickListener. For restore, it checks the storage or audio permission that the running
 * Android version needs, then opens a system file picker. Restore from the second button first
 * asks for confirmation. While the view is at least STARTED, it collects the view model's events,
 * which show toasts, end the loading state or send a local broadcast. Within this class, loading
 * that a restore click turns on is cleared again only by a ShowToast or Dismiss event.
 */
package app.backuprestore

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import app.equalizer.viewmodel.MainClickListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.wellevel.equalizer.R
import app.action.ResultCallback
import app.backuprestore.BackupRestoreViewModel.UiEvent
import app.binding.ScrollFormBinding
import app.events.ValueHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BackupRestoreFragment : Fragment(R.layout.scroll_form) {

    @JvmField
    val viewModel: Lazy<BackupRestoreViewModel> = viewModels()

    /**
     * Both launchers are created as property initializers because activity result registration
     * must happen before the fragment reaches STARTED. The picker's result goes to ResultCallback
     * and the permission result to ValueHelper(5).
     */
    private val filePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(this) as ActivityResultCallback<ActivityResult>)
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ValueHelper(5) as ActivityResultCallback<Map<String, Boolean>>)


    /**
     * Assigned in onViewCreated; setLoading or any click handler that runs before then throws
     * because the property is not yet initialized.
     */
    private lateinit var binding: ScrollFormBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast requires the root of scroll_form to be a NestedScrollView, otherwise it throws.
        // Each view is looked up once here and handed to the binding in this argument order.
        binding = ScrollFormBinding(
            view as NestedScrollView,
            view.findViewById(R.id.btn_backup), view.findViewById(R.id.btn_restore),
            view.findViewById(R.id.checkBox1), view.findViewById(R.id.checkBox2),
            view.findViewById(R.id.checkBox3), view.findViewById(R.id.checkBox4),
            view.findViewById(R.id.checkBox5), view.findViewById(R.id.checkBox6),
            view.findViewById(R.id.checkBox7), view.findViewById(R.id.progressBar),
            view.findViewById(R.id.toolbar)
        )

        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on return, so nothing is collected while stopped. collectLatest cancels a handler still
        // running when a newer event arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.value.eventFlow.collectLatest { event ->
                    when (event) {

                        is UiEvent.ShowToast -> {
                            Toast.makeText(requireContext(), event.message, Toast.LENGTH_LONG)
                                .show()
                            setLoading(false)
                        }

                        // Idle sends an in-process broadcast with the action
                        // main_activity_broadcast and leaves the loading state as it is.
                        UiEvent.Idle -> {
                            // A failure while broadcasting is printed and recorded in Crashlytics
                            // instead of being thrown, so the collector keeps running.
                            try {
                                val intent = Intent("main_activity_broadcast")
                                LocalBroadcastManager.getInstance(requireContext())
                                    .sendBroadcast(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }

                        UiEvent.Dismiss -> {
                            setLoading(false)
                        }
                    }
                }
            }
        }

        binding.apply {
            toolbar.setNavigationOnClickListener { requireActivity().finish() }
            // Starts with the progress bar hidden and the first button shown.
            setLoading(false)

            // Shared by both buttons: any view whose id isn't btn_backup takes the restore path,
            // which is how a confirmed click on button2 ends up restoring.
            val backupRestoreClick = View.OnClickListener {
                val isBackup =
                    it.id == R.id.btn_backup


                if (isBackup) {
                    // Backup work is handed to MainClickListener with code 1, this fragment and
                    // the binding; loading is not turned on here.
                    MainClickListener(1, this@BackupRestoreFragment, binding).onClick(it)
                } else {
                    // Loading is shown before the permission check, so both the permission request
                    // and the picker start with the progress bar visible.
                    setLoading(true)
                    // API 32 and below need WRITE_EXTERNAL_STORAGE, API 33 needs READ_MEDIA_AUDIO,
                    // and later versions open the picker without asking. For example, on API 33
                    // without the grant, the permission request opens instead of the picker.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                        if (ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            permissionLauncher.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        } else {
                            filePickerLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("*/*"))
                        }
                    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.READ_MEDIA_AUDIO
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            permissionLauncher.launch(arrayOf(Manifest.permission.READ_MEDIA_AUDIO))
                        } else {
                            filePickerLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("*/*"))
                        }
                    } else {
                        filePickerLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("*/*"))

                    }
                }
            }

            button1.setOnClickListener(backupRestoreClick)
            // Restore through this button needs confirmation first: only the positive button runs
            // the shared handler, and Cancel changes nothing.
            button2.setOnClickListener {
                val message = getString(R.string.action_cannot_be_undo)
                val message2 = getString(R.string.backup_restore_message)

                permanentDelete(
                    title = null,

                    message = message,
                    message2 = message2
                ) {
                    val isReset = it == DialogInterface.BUTTON_POSITIVE
                    if (isReset) {
                        backupRestoreClick.onClick(button2)
                    }
                }

            }
        }

        // Listens on the child fragment manager while the view exists. Because the flag defaults
        // to true, a bundle without permission_dialog_permission_given gives deny = false and
        // opens the settings page, just as an explicit true does.
        childFragmentManager.setFragmentResultListener(
            "permission_dialog_request_key",
            viewLifecycleOwner
        ) { _, bundle ->
            val deny =
                !bundle.getBoolean("permission_dialog_permission_given", true)
            if (!deny) {
                goToSetting()
            }
        }

    }


    /**
     * Only the progress bar and button1 change; the second button stays visible while loading.
     */
    fun setLoading(isLoading: Boolean) {
        binding.apply {
            if (isLoading) {
                progressBar.visibility = View.VISIBLE
                button1.visibility = View.GONE
            } else {
                progressBar.visibility = View.GONE
                button1.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Asks before data is overwritten: the title (when given) and both messages, with OK and
     * Cancel. onResult gets the button that closed the dialog.
     */
    private fun permanentDelete(title: String?, message: String, message2: String, onResult: (Int) -> Unit) {
        // A null title leaves the dialog untitled, and the two messages share one body separated
        // by a blank line.
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message + "\n\n" + message2)
            .setPositiveButton(android.R.string.ok) { _, which -> onResult(which) }
            .setNegativeButton(android.R.string.cancel) { _, which -> onResult(which) }
            .show()
    }

    /** Opens this app's page in the system settings, where the storage permission is granted. */
    private fun goToSetting() {
        // The package URI built from this app's package name targets its own details page rather
        // than the general settings list.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", requireContext().packageName, null))
        startActivity(intent)
    }
}
