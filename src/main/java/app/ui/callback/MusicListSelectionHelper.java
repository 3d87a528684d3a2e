/*
 * Static helper whose select method accepts a music-select listener and returns without touching
 * it.
 */
package app.ui.callback;

import com.briretia.wadwzh.ui.activity.MusicListActivity;

public final class MusicListSelectionHelper {

    // Intentionally does nothing.
    public static void select(MusicListActivity.OnMusicSelectListener onMusicSelectListener) {
    }
}
