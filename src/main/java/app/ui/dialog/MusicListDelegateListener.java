/*
 * Adapts a music-list dialog to MusicListActivity's selection callbacks: a selection refreshes the
 * wrapped dialog, and a cancel passes this listener to MusicListSelectionHelper.select.
 */
package app.ui.dialog;

import app.ui.callback.MusicListSelectionHelper;

import com.briretia.wadwzh.ui.activity.MusicListActivity;

public final class MusicListDelegateListener implements MusicListActivity.OnMusicSelectListener {
    public final MusicDialogs.MusicListDialog delegate;

    public MusicListDelegateListener(MusicDialogs.MusicListDialog delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onSelected() {
        delegate.refresh();
    }

    @Override
    public void onCancel() {
        MusicListSelectionHelper.select(this);
    }
}
