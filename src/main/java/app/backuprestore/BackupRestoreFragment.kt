package app.backuprestore

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.R
import app.action.ResultCallback
import app.backuprestore.BackupRestoreViewModel.UiEvent
import app.binding.ScrollFormBinding
import app.events.ValueHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BackupRestoreFragment : Fragment(R.layout.scroll_form) {

    private val viewModel: BackupRestoreViewModel by viewModels()

    /**
     * Both launchers are registered as property initialisers because registerForActivityResult
     * must be called before the fragment is created.
     */
    private val filePickerLauncher = registerForActivityResult(h.d_2(), ResultCallback(this))
    private val permissionLauncher = registerForActivityResult(h.b_2(), ValueHelper(5))


    private lateinit var binding: ScrollFormBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ScrollFormBinding.bind(view)

        // Events are collected only while the view is at least STARTED. collectLatest cancels
        // handling of an event when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collectLatest { event ->
                    when (event) {

                        is UiEvent.ShowToast -> {
                            Toast.makeText(requireContext(), event.message, Toast.LENGTH_LONG)
                                .show()
                            setLoading(false)
                        }

                        // Idle notifies the main activity by a local broadcast. Failures are
                        // printed and reported to Crashlytics rather than thrown.
                        UiEvent.Idle -> {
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
            setLoading(false)

            button1.setOnClickListener {
                val selectedOptions = BackupRestoreComponent(
                    equalizer = check1.isChecked,
                    deviceList = check2.isChecked,
                    appList = check3.isChecked,
                    appInfo = check4.isChecked,
                    coverImage = check5.isChecked,
                    customTitle = check6.isChecked
                )

                // The same click handler serves both modes. It backs up only when the clicked
                // view's id is btn_backup.
                val isBackup =
                    it.id == R.id.btn_backup


                if (isBackup) {
                    val anyChecked = selectedOptions.run {
                        equalizer || deviceList || appList || appInfo || coverImage || customTitle
                    }
                    // A backup with no boxes ticked stops here with a toast, and the loading state
                    // is never shown.
                    if (!anyChecked) {
                        Toast.makeText(
                            requireContext(),
                            R.string.selecterror,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        return@setOnClickListener
                    }

                    viewModel.backupRestore(selectedOptions = selectedOptions)

                    // A backup starts at once, with no permission check or file picker.
                    viewModel.pendingSelectedOptions = selectedOptions
                } else {
                    // The spinner stays until a ShowToast or Dismiss event calls
                    // setLoading(false).
                    setLoading(true)
                    // The choice is stored before any prompt or picker is launched, so it is in
                    // place when either result arrives.
                    viewModel.pendingSelectedOptions = selectedOptions
                    // Up to API 32 a restore checks WRITE_EXTERNAL_STORAGE and API 33 checks
                    // READ_MEDIA_AUDIO. Newer versions open the picker with no check.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                        if (ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        } else {
                            filePickerLauncher.launch("application/*")
                        }
                    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.READ_MEDIA_AUDIO
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            permissionLauncher.launch(Manifest.permission.READ_MEDIA_AUDIO)
                        } else {
                            filePickerLauncher.launch("application/*")
                        }
                    } else {
                        filePickerLauncher.launch("application/*")

                    }
                }
            }

            button2.setOnClickListener {
                val message = getString(R.string.action_cannot_be_undo)
                val message2 = getString(R.string.backup_restore_message)

                permanentDelete(
                    title = null,

                    message = message,
                    message2 = message2
                ) {
                    // Data is reset only on the positive button. Any other button does nothing.
                    val isReset = it == DialogInterface.BUTTON_POSITIVE
                    if (isReset) {
                        viewModel.resetData()
                    }
                }

            }
        }

        childFragmentManager.setFragmentResultListener(
            "permission_dialog_request_key",
            viewLifecycleOwner
        ) { _, bundle ->
            val deny =
                bundle.getBoolean(DialogConstants.PERMISSION_DIALOG_DENY, false)
            // Settings open unless the result sets the deny flag. A missing flag counts as not
            // denied.
            if (!deny) {
                goToSetting()
            }
        }

    }


    /**
     * button1 is swapped for the progress bar while work runs, and button2 stays visible either
     * way.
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
}
