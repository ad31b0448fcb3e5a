/*
 * Gives Gson the generic type BackupEqData for parsing backup JSON.
 */
package app.backuprestore

import app.equalizer.BackupEqData
import com.google.gson.reflect.TypeToken

internal class BackupDataTypeToken: TypeToken<BackupEqData>()
