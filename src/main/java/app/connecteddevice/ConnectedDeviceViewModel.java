/*
 * Turns the DAO's flow of stored audio devices into LiveData of menu rows, each with a single
 * delete entry in its overflow menu. Each time the mapping receives a list, it replaces deviceList
 * with a copy of that list, which ConnectedDeviceDeleteTask uses to turn a row's position back
 * into a device. The lazy database is opened in the constructor, because the flow is requested
 * there.
 */
package app.connecteddevice;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.equalizer.AudioDevice;
import app.equalizer.viewmodel.SplashDatabaseSupplier;
import app.menu.ItemWithOverflowMenuData;
import app.menu.MenuData;

import com.wellevel.equalizer.AppDatabase;
import com.wellevel.equalizer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

/**
 * The stored audio devices as menu rows. Each row's position is its index in {@link #deviceList},
 * the list the rows were made from, so a row leads back to its device.
 */
public final class ConnectedDeviceViewModel extends AndroidViewModel {
    public final Application application;
    public final Lazy<AppDatabase> database;
    /** The devices behind the rows last emitted by {@link #devices}. */
    public volatile List<AudioDevice> deviceList = Collections.emptyList();
    public final LiveData<List<ItemWithOverflowMenuData>> devices;

    public ConnectedDeviceViewModel(Application application) {
        super(application);
        this.application = application;
        this.database = LazyKt.lazy(new SplashDatabaseSupplier(1, this));
        LiveData<List<AudioDevice>> stored = FlowLiveDataConversions.asLiveData(
                database.getValue().getBundleDao().observeAllAudioDevices());
        this.devices = Transformations.map(stored, (Function1<List<AudioDevice>, List<ItemWithOverflowMenuData>>) list -> {
            // The copy keeps later changes to the emitted list from moving rows off their devices;
            // a null list gives no rows.
            List<AudioDevice> snapshot = list != null ? new ArrayList<>(list) : new ArrayList<>();
            String deleteText = application.getString(R.string.delete);
            List<ItemWithOverflowMenuData> items = new ArrayList<>();
            for (int i = 0; i < snapshot.size(); i++) {
                List<MenuData> menu = new ArrayList<>();
                menu.add(new MenuData(deleteText));
                ItemWithOverflowMenuData item = new ItemWithOverflowMenuData(snapshot.get(i).getDeviceName(), menu);
                // Example: the third device gets position 2, which is its index in snapshot.
                item.position = i;
                items.add(item);
            }
            // Assigned after the rows are built and before they are returned, so an observer
            // receiving these rows finds deviceList already matching them; volatile makes the new
            // list visible to reads on other threads.
            deviceList = snapshot;
            return items;
        });
    }
}
