package app.ui.dialog;

import app.ui.callback.MusicListSelectionHelper;

import com.briretia.wadwzh.ui.activity.MusicListActivity;

/**
 * Forwards music selection to the given dialog; cancel goes to MusicListSelectionHelper with this
 * listener.
 */
public final class MusicListDelegateListener implements MusicListActivity.OnMusicSelectListener {
    public final MusicListDialogs.MusicListDialog delegate;

    public MusicListDelegateListener(MusicListDialogs.MusicListDialog delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onSelect() {
        delegate.onMusicSelected();
    }

    @Override
    public void onCancel() {
        MusicListSelectionHelper.onCancel(this);
    }
}
