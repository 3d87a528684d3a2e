// Stand-in for SVGAPlayer's SVGAVideoEntity: keeps only the movie's timing (fps, frame count),
// read from the file's MovieParams; the stand-in draws no sprites.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final int fps;
    private final int frames;

    public SVGAVideoEntity(int fps, int frames) {
        this.fps = fps > 0 ? fps : 20;
        this.frames = frames > 0 ? frames : this.fps;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }
}
