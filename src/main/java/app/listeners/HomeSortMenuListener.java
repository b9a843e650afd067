/*
 * Turns choices in the home sort popup into VideoTabEvent posts on the default EventBus: date,
 * name and size each post a type 2 event with its own value, while list and grid save the view_by
 * preference and post a type 0 event.
 */
package app.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.tdtech.thoptvguide.thoptv.guide.Model.VideoTabEvent;
import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.Util.MyApplication;

public final class HomeSortMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Holds no fields, so one shared instance can serve every popup.
     */
    public static final HomeSortMenuListener INSTANCE = new HomeSortMenuListener();

    public HomeSortMenuListener() {
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Event type 2 changes the sort order, type 0 switches between list and grid view
        VideoTabEvent event;
        switch (menuItem.getItemId()) {
            case R.id.menu_date:
                event = new VideoTabEvent();
                event.setType(2);
                event.setValue(3);
                break;
            case R.id.menu_name:
                VideoTabEvent byName = new VideoTabEvent();
                byName.setType(2);
                byName.setValue(2);
                event = byName;
                break;
            case R.id.menu_size:
                VideoTabEvent bySize = new VideoTabEvent();
                bySize.setType(2);
                bySize.setValue(0);
                event = bySize;
                break;
            case R.id.menu_list:
                // Picking the mode already in use returns at once, so nothing is saved and no
                // event is posted.
                if (MyApplication.getViewMode() == 0) {
                    return false;
                }
                // commit writes the preference synchronously before the event goes out; list is
                // stored as 0 and grid as 1.
                MyApplication.editor.putInt("view_by", 0);
                MyApplication.editor.commit();
                VideoTabEvent listMode = new VideoTabEvent();
                listMode.setType(0);
                listMode.setValue(0);
                event = listMode;
                break;
            case R.id.menu_grid:
                if (MyApplication.getViewMode() == 1) {
                    return false;
                }
                MyApplication.editor.putInt("view_by", 1);
                MyApplication.editor.commit();
                VideoTabEvent gridMode = new VideoTabEvent();
                gridMode.setType(0);
                gridMode.setValue(1);
                event = gridMode;
                break;
            default:
                return false;
        }
        // Reached only by the five handled items; unknown ids return early without posting.
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
        // Every path through this method returns false.
        return false;
    }
}
