/*
 * Provides static hooks for each player state change: prepared, started, paused, stopped,
 * completed and error. Each hook receives the PlayerViewState and the PlayerView, and every body
 * is empty, so calling them changes nothing.
 */
package app.ui.misc;

import com.briretia.wadwzh.widget.PlayerView;

public final class PlayerViewEvents {
    public static void onPlayerPrepared(PlayerView.PlayerViewState state,PlayerView playerView) {}

    public static void onPlayerStarted(PlayerView.PlayerViewState state,PlayerView playerView) {}

    public static void onPlayerPaused(PlayerView.PlayerViewState state,PlayerView playerView) {}

    public static void onPlayerStopped(PlayerView.PlayerViewState state,PlayerView playerView) {}

    public static void onPlayerCompleted(PlayerView.PlayerViewState state,PlayerView playerView) {}

    public static void onPlayerError(PlayerView.PlayerViewState state,PlayerView playerView) {}
}
