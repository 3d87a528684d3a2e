/*
 * Animates small bubble images rising inside a band near the bottom of a vertically centered
 * content area. A background thread started on attach wakes every frameDelay ms. Holding the lock
 * on the bubbles list, it may add one bubble and then moves all of them, and after that it calls
 * postInvalidate. onDraw runs on the UI thread, copies the list under the same lock and draws each
 * image with a half-transparent paint. onSizeChanged must run before any bubble spawns, because it
 * sets viewRect and the bubbleArea that spawning and movement both use. Detaching the view
 * interrupts the thread.
 */
package com.briretia.wadwzh.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.briretia.wadwzh.R;

import app.common.DensityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class BubbleView extends View {
    /**
     * Mutable state of one bubble, changed only by addBubble and moveBubbles on the animation
     * thread while it holds the lock on bubbles.
     */
    public class Bubble {
        public Bitmap image;
        /**
         * 气泡的横坐标
         */
        public float x;
        /**
         * 气泡的纵坐标
         */
        public float y;
        /**
         * Set to maxSize for every bubble in addBubble, and used as the margin kept from the top
         * and side edges of bubbleArea.
         */
        public int size;
        /**
         * Pixels moved upward per frame, in the range [1, speedFactor).
         */
        public float speed;
        /**
         * Pixels moved sideways per frame, never zero and in the range [-1, 1).
         */
        public float drift;
    }

    /**
     * 气泡最大尺寸
     */
    private int maxSize = 50;
    /**
     * 气泡最小尺寸
     */
    private int minSize = 40;
    /**
     * 气泡同时存在的最大数量
     */
    private int maxBubbleCount = 6;
    /**
     * 动画帧间隔（毫秒）
     */
    private int frameDelay = 20;
    /**
     * 气泡速度因子
     */
    private int speedFactor = 3;
    /**
     * 气泡透明度
     */
    private int bitmapAlpha = 128;

    private Paint strokePaint;// 曲线画笔
    private Paint gradientPaint;// 渐变画笔
    private Path outerPath;// 外曲线
    private Path innerPath;// 内曲线

    private Paint bitmapPaint;// 气泡画笔

    private Thread animThread;// 动画线程
    /**
     * Shared between the UI thread and animThread; the animation loop's changes and the copy taken
     * in drawBubbles all lock on this list.
     */
    private ArrayList<Bubble> bubbles;// 气泡池注意使用ArrayList时，遍历后修改及时更新
    private Random random;// 随机数生成器

    private float contentWidth;//绘制的整体宽
    private float contentHeight;//绘制的整体高
    private float strokeWidth;//曲线宽度
    private float cornerRadius;//圆角尺寸
    private float curveOffset;//首尾曲线偏移
    private float trackHeight;//渐变背景高

    /**
     * Vertical band where bubbles spawn and rise, set in onSizeChanged to the trackHeight just
     * above the bottom of the content area.
     */
    private RectF bubbleArea;// 气泡的范围
    /**
     * Stays null until the first onSizeChanged, so addBubble cannot spawn bubbles before the area
     * is known.
     */
    private RectF viewRect;// view的范围
    private Bitmap bitmap;
    private List<Bitmap> bitmaps;
    private int bubbleType = 1;
    private int[]bubbleResIdsA=new int[]{
            R.drawable.qp1,
            R.drawable.qp2,
            R.drawable.qp3,
            R.drawable.qp4,
            R.drawable.qp6,
            R.drawable.qp7,
            R.drawable.qp8,
            R.drawable.qp9,
            R.drawable.qp10,
    };
    private int[]bubbleResIdsB=new int[]{
            R.drawable.qp11,
            R.drawable.qp12,
            R.drawable.qp13,
            R.drawable.qp14,
            R.drawable.qp16,
            R.drawable.qp17,
            R.drawable.qp18,
            R.drawable.qp19,
            R.drawable.qp20,
    };

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The content width comes from DensityUtils.getScreenWidth() rather than the view width;
        // the other sizes are dp values converted to pixels.
        contentWidth = DensityUtils.getScreenWidth();
        contentHeight = dpToPx(260);
        strokeWidth = dpToPx(8);
        cornerRadius = dpToPx(15);
        curveOffset = dpToPx(5);
        trackHeight = dpToPx(240);

        outerPath = new Path();
        innerPath = new Path();
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(strokeWidth);

        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        random = new Random();
        bubbleArea = new RectF();
        bubbles = new ArrayList<>();
        initBitmapPaint();
        bitmaps=new ArrayList<>();
        // Decodes every image of the chosen set once, here; addBubble only picks among these
        // decoded bitmaps.
        if(bubbleType==1){
            for(int i=0;i<bubbleResIdsA.length;i++){
                bitmap = BitmapFactory.decodeResource(context.getResources(), bubbleResIdsA[i]);
                bitmaps.add(bitmap);
            }
        }else {
            for(int i=0;i<bubbleResIdsB.length;i++){
                bitmap = BitmapFactory.decodeResource(context.getResources(), bubbleResIdsB[i]);
                bitmaps.add(bitmap);
            }
        }

    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void drawBubbles(Canvas canvas) {
        // 遍历副本，避免与动画线程并发修改
        Bubble bubble = null;
        Iterator<Bubble> it;
        // The copy is made under the lock so the loop below can run on the UI thread while the
        // animation thread adds and removes bubbles.
        synchronized (bubbles) {
            it = new ArrayList<>(bubbles).iterator();
        }
        while (it.hasNext()) {
            bubble = it.next();
            if (null == bubble)
                continue;
            // x is the bubble's center, so half the width of the bitmap field (the last image
            // decoded in the constructor) is subtracted to get the left edge; y is used as the top
            // edge.
            canvas.drawBitmap(bubble.image, bubble.x - bitmap.getWidth() / 2, bubble.y, bitmapPaint);
        }
    }

    private void initBitmapPaint() {
        bitmapPaint = new Paint();
        bitmapPaint.setColor(Color.WHITE);
        // Alpha 128 out of 255 draws the bubble images at about half opacity.
        bitmapPaint.setAlpha(bitmapAlpha);
    }

    /**
     * Runs on the animation thread inside the lock and walks a snapshot, so removing from bubbles
     * during the loop does not disturb the iterator.
     */
    private void moveBubbles() {
        Bubble b = null;
        Iterator<Bubble> it = new ArrayList<>(bubbles).iterator();
        while (it.hasNext()) {
            b = it.next();
            // A bubble is dropped once its next step would reach top + size. For example, with top
            // 100, size 50 and speed 2, a bubble at y 153 moves to 151 and is removed on the next
            // frame.
            if (b.y - b.speed <= bubbleArea.top + b.size) {
                // 超出了气泡移动的范围删除
                bubbles.remove(b);
            } else {
                int i = bubbles.indexOf(b);
                // Drift is clamped so x stays at least size + strokeWidth/2 from each side edge. A
                // bubble that reaches an edge stays pinned there while it keeps rising, because
                // its drift never changes sign.
                if (b.x + b.drift <= bubbleArea.left + b.size+strokeWidth/2){
                    b.x = bubbleArea.left + b.size+strokeWidth/2;
                }
                else if (b.x + b.drift >= bubbleArea.right - b.size-strokeWidth/2){
                    b.x = bubbleArea.right - b.size-strokeWidth/2;
                }
                else {
                    b.x += b.drift;
                }
                b.y -= b.speed;
                bubbles.set(i, b);
            }
        }
    }

    /**
     * Stops any running thread first, so a repeated attach replaces the old loop instead of adding
     * a second one.
     */
    private void startAnimation() {
        stopAnimation();
        animThread = new Thread() {
            @Override
            public void run() {
                try {
                    // 线程死循环
                    for (; ; ) {
                        // Sleeping first delays the first frame by frameDelay ms; an interrupt
                        // during the sleep throws and ends the loop.
                        Thread.sleep(frameDelay);
                        synchronized (bubbles) {
                            addBubble();
                            moveBubbles();
                        }
                        // postInvalidate can be called from this background thread and schedules
                        // onDraw on the UI thread.
                        postInvalidate();
                    }
                } catch (InterruptedException e) {
                    System.out.println("Bubble线程结束");
                }
            }
        };
        animThread.start();
    }

    private void stopAnimation() {
        if (null == animThread)
            return;
        // The interrupt is noticed at the next Thread.sleep; the reference is cleared so that a
        // later startAnimation creates a fresh thread.
        animThread.interrupt();
        animThread = null;
    }

    /**
     * 添加一个气泡，只以一定几率执行
     */
    private void addBubble() {
        if (null == viewRect) {
            return;
        }
        if (bubbles.size() >= maxBubbleCount) {
            return;
        }
        // Spawns with a 5% chance per call. At one call per 20 ms, that averages one new bubble
        // about every 400 ms until maxBubbleCount bubbles are alive.
        if (random.nextFloat() < 0.95) {
            return;
        }
        Bubble bubble = new Bubble();
        // nextInt(10) + 40 gives a radius from 40 to 49; it only sets the starting height below.
        int radius = random.nextInt(maxSize - minSize) + minSize;
        float speed = random.nextFloat() * speedFactor;// 速率不小于1
        // Redraws until the value reaches 1, so speed ends up in [1, 3).
        while (speed < 1) {
            speed = random.nextFloat() * speedFactor;
        }

        Random rand = new Random();
        // Picks an index from 0 to size-1. At least one image is needed, or nextInt throws.
        int s = rand.nextInt(bitmaps.size());
        bubble.image = bitmaps.get(s);
        // Every bubble uses maxSize rather than its radius for the edge margins in moveBubbles.
        bubble.size = maxSize;// 大小用来确定重绘位置的
        bubble.speed = speed;
        bubble.x = bubbleArea.centerX();
        // Starts at the horizontal center, above the bottom edge by the radius plus half the
        // stroke width.
        bubble.y = bubbleArea.bottom - radius-strokeWidth/2;
        float drift = random.nextFloat() - 0.5f;
        // A zero drift is redrawn so every bubble moves sideways; doubling afterward gives the
        // range [-1, 1).
        while (drift == 0) {
            drift = random.nextFloat() - 0.5f;
        }
        bubble.drift = drift * 2;// 漂移的大小
        bubbles.add(bubble);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The thread lives only while the view is attached; onDetachedFromWindow stops it.
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBubbles(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Padding-adjusted view bounds; the content area is centered on their vertical middle. For
        // example, a 1000 px tall view with no padding and a 780 px content height gets top 110
        // and bottom 890.
        viewRect = new RectF(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        float top = viewRect.centerY() - contentHeight / 2;//顶部
        float w1 = contentWidth;//中间宽
        float bottom = viewRect.centerY() + contentHeight / 2;//底部
        //主体路径，一个曲线
        outerPath.reset();
        // Outer outline: starts curveOffset left of and above the top-left corner and curves into
        // the left edge. It runs down to a rounded bottom-left corner, across the bottom and up
        // the right side, then curves outward at the top-right, leaving the top open.
        outerPath.moveTo(0 - curveOffset, top - curveOffset);
        outerPath.quadTo(0, top - curveOffset, 0, top);
        outerPath.lineTo(0, bottom - cornerRadius);
        outerPath.quadTo(0, bottom, 0 + cornerRadius, bottom);
        outerPath.lineTo(w1 - cornerRadius, bottom);
        outerPath.quadTo(w1, bottom, w1, bottom - cornerRadius);
        outerPath.lineTo(w1, top);
        outerPath.quadTo(w1, top - curveOffset, w1 + curveOffset, top - curveOffset);
        //底部渐变路径
        innerPath.reset();
        // Covers the bottom trackHeight of the content area with the same rounded bottom corners,
        // closed across its top.
        innerPath.moveTo(0, bottom - trackHeight);
        innerPath.lineTo(0, bottom - cornerRadius);
        innerPath.quadTo(0, bottom, 0 + cornerRadius, bottom);
        innerPath.lineTo(w1 - cornerRadius, bottom);
        innerPath.quadTo(w1, bottom, w1, bottom - cornerRadius);
        innerPath.lineTo(w1, bottom - trackHeight);
        innerPath.close();
        //气泡范围
        bubbleArea.set(0, bottom - trackHeight, w1, bottom);
        // 渐变色
        LinearGradient linearGradient = new LinearGradient(bubbleArea.centerX(), bubbleArea.top, bubbleArea.centerX(),
                bubbleArea.bottom, 0xFF4286F4, 0xFF373B44, Shader.TileMode.CLAMP);
        // Vertical gradient from bubbleArea's top to its bottom, with the end colors clamped
        // beyond those edges.
        gradientPaint.setShader(linearGradient);

    }

    /**
     * Only stores the value; the constructor has already decoded the images, so this call does not
     * change which set is drawn.
     */
    public void setBubbleType(int bubbleType) {
        this.bubbleType = bubbleType;
    }
}
