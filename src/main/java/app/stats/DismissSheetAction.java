package app.stats;

import com.wellevel.equalizer.ui.activities.stats.StatsActivity;

/**
 * Calls onFinished on the sheet's StatsActivity. Any other result, including null, is ignored.
 */
public final class DismissSheetAction implements c7.a_2 {
    public final SongActionBottomSheet sheet;

    public DismissSheetAction(SongActionBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final Object c() {
        m0.t_2 hostActivity = this.sheet.e();
        StatsActivity activity = hostActivity instanceof StatsActivity ? (StatsActivity) hostActivity : null;
        if (activity != null) {
            activity.onFinished();
        }
        return O6.u_2.a;
    }
}
