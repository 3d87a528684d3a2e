/*
 * Plays SVGA animations from URLs one after another in a single SVGAImageView. initSvga must run
 * before enqueue, because it creates the parser and the pending list. The head of pendingUrls is
 * the URL currently loading or playing. enqueue starts playback only when the list grows from
 * empty to one item. After that, the view's onFinished removes the head and starts the next one,
 * or hides the view once the list is empty. A URL that fails to parse is dropped and the next one
 * is tried.
 */
package app.common;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;
import java.util.ArrayList;

public class SvgaQueue {
    private Context context;
    private SVGAImageView svgaView;
    private SVGAParser parser;
    /**
     * Index 0 stays in the list while it loads and plays, and is removed only on finish or error.
     * An empty list therefore means nothing is playing.
     */
    private ArrayList<String> pendingUrls;

    public SvgaQueue(Context context, SVGAImageView svgaView) {
        this.context = context;
        this.svgaView = svgaView;
    }

    private void playFirstUrl() {
        if (pendingUrls.size() > 0) {
            try {
                parser.decodeFromURL(new URL(pendingUrls.get(0)), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onError() {
                        // Drops the failed head and retries with the new head, repeating until one
                        // decodes or the list empties and the view is hidden.
                        if (pendingUrls.size() > 0) {
                            pendingUrls.remove(0);
                            playFirstUrl();
                        } else {
                            hideIfDone();
                        }
                    }

                    @Override
                    public void onComplete(SVGAVideoEntity videoEntity) {
                        SVGADrawable drawable = new SVGADrawable(videoEntity);
                        svgaView.setImageDrawable(drawable);
                        // The view becomes visible only after a successful decode, so nothing
                        // shows while a URL is loading.
                        svgaView.setVisibility(View.VISIBLE);
                        svgaView.startAnimation();
                    }
                }, file -> Log.e("播放完毕=", new Gson().toJson(file)));
            } catch (Exception e) {
                // A malformed URL is dropped like a failed parse, so the queue does not stall.
                pendingUrls.remove(0);
                playFirstUrl();
            }
        } else {
            hideIfDone();
        }
    }

    /**
     * Does nothing while any URL remains, so calling it with items pending leaves the current
     * animation running.
     */
    private void hideIfDone() {
        if (pendingUrls.size() == 0) {
            svgaView.stopAnimation();
            svgaView.setVisibility(View.GONE);
        }
    }

    public void initSvga() {
        parser = new SVGAParser(context);
        parser.init(context);
        pendingUrls = new ArrayList<>();

        svgaView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
                Log.e("setCallback", "onPause");
            }

            @Override
            public void onRepeat() {
                // The playing URL is still at the head, so the list is normally not empty here and
                // the view stays visible.
                Log.e("setCallback", "onRepeat=" + pendingUrls.size());
                hideIfDone();
            }

            @Override
            public void onFinished() {
                Log.e("setCallback", "onFinished");
                // Removes the finished head, then either decodes the next URL or hides the view
                // when none remain.
                if (pendingUrls != null && pendingUrls.size() > 0) {
                    pendingUrls.remove(0);
                    if (pendingUrls != null && pendingUrls.size() > 0) {
                        try {
                            playFirstUrl();
                        } catch (Exception exception) {
                        }
                    } else {
                        hideIfDone();
                    }
                } else {
                    hideIfDone();
                }
            }

            @Override
            public void onStep(int frame, double percentage) {

            }

        });
    }

    public void enqueue(String url) {


        // Inserting at index size appends, so URLs play in the order they were enqueued.
        pendingUrls.add(pendingUrls.size(), url);
        // A size of one after adding means nothing was playing, so playback starts now. Otherwise
        // the new URL waits for onFinished to reach it.
        if (pendingUrls.size() == 1) {
            playFirstUrl();
        }
    }


}
