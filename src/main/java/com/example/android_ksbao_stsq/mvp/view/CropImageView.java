/*
 * Lets the user pick a rectangle on a bitmap and cuts that part out at the bitmap's own
 * resolution. The crop box is kept in view coordinates and placed lazily, centred on the area
 * where the image matrix draws the bitmap. Touches either move the box or drag its bottom-right
 * corner, always inside that area. getCropImage maps the box back through the inverse image matrix
 * to bitmap pixels. setDrawable has to be called first; without a bitmap the view acts as a plain
 * ImageView.
 */
package com.example.android_ksbao_stsq.mvp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * @desc 图片裁剪控件：拖动裁剪框移动，拖动右下角改变大小，getCropImage取框内的原图
 */
public class CropImageView extends ImageView {

    /**
     * 右下角拖拽区域与最小裁剪框边长（px）
     */
    private static final int CORNER_SIZE = 60;

    private final Paint borderPaint = new Paint();
    private final Paint shadowPaint = new Paint();
    /**
     * Image bounds in view coordinates. They are refreshed only when cropRect is placed, and touch
     * clamping relies on them.
     */
    private final RectF imageRect = new RectF();
    /**
     * Crop box in view coordinates. An empty rect means it is not placed yet, and initCropRect
     * will place it on next use.
     */
    private final RectF cropRect = new RectF();
    private Bitmap bitmap;
    /**
     * Initial box size in pixels, converted from dp in setDrawable.
     */
    private int cropWidth;
    private int cropHeight;
    /**
     * Chosen on ACTION_DOWN and kept for the whole gesture. True drags the corner; false moves the
     * box.
     */
    private boolean resizing;
    /**
     * Last touch position, so each MOVE applies only the change since the previous event.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_CENTER makes the image matrix a scale plus an offset, which is the mapping
        // initCropRect and getCropImage rely on.
        setScaleType(ScaleType.FIT_CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        borderPaint.setColor(Color.WHITE);
        shadowPaint.setColor(Color.parseColor("#99000000"));
    }

    /**
     * @param cropWidth  裁剪框初始宽度（dp）
     * @param cropHeight 裁剪框初始高度（dp）
     */
    public void setDrawable(Bitmap bitmap, int cropWidth, int cropHeight) {
        this.bitmap = bitmap;
        float density = getResources().getDisplayMetrics().density;
        // Example: 200 dp at density 3 gives 600 px.
        this.cropWidth = (int) (cropWidth * density);
        this.cropHeight = (int) (cropHeight * density);
        // Emptying the box makes the next draw, touch or crop re-centre it for the new bitmap.
        cropRect.setEmpty();
        setImageBitmap(bitmap);
    }

    public Bitmap getCropImage() {
        if (bitmap == null) {
            return null;
        }
        // Places the box here if no draw or touch has placed it yet.
        initCropRect();
        RectF rect = new RectF(cropRect);
        Matrix inverse = new Matrix();
        // The inverse turns view coordinates into bitmap pixels. Example: with scale 0.5 and
        // offset 0, a box 300 px wide covers 600 bitmap pixels.
        getImageMatrix().invert(inverse);
        inverse.mapRect(rect);
        // Offsets are held at 0 or more, and width and height are kept within the bitmap, because
        // the float mapping can reach slightly past its edges.
        int left = Math.max(0, (int) rect.left);
        int top = Math.max(0, (int) rect.top);
        int width = Math.min(bitmap.getWidth() - left, (int) rect.width());
        int height = Math.min(bitmap.getHeight() - top, (int) rect.height());
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /**
     * 首次使用时把裁剪框放在图片显示区域中央
     */
    private void initCropRect() {
        // Runs only while the box is unset, so an existing position survives redraws.
        if (!cropRect.isEmpty() || bitmap == null) {
            return;
        }
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Maps the bitmap bounds to where the image is drawn in the view.
        getImageMatrix().mapRect(imageRect);
        // The box never starts larger than the shown image. Example: a 600 px wide box over a 400
        // px wide image starts 400 px wide.
        float width = Math.min(cropWidth, imageRect.width());
        float height = Math.min(cropHeight, imageRect.height());
        cropRect.set(imageRect.centerX() - width / 2, imageRect.centerY() - height / 2,
                imageRect.centerX() + width / 2, imageRect.centerY() + height / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change alters the image matrix, so the box is cleared and re-centred on next use.
        cropRect.setEmpty();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        initCropRect();
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Resizing starts only when the press is within CORNER_SIZE px of the bottom-right
                // corner on both axes. Example: with the corner at (500, 400), a press at (470,
                // 430) resizes.
                resizing = Math.abs(x - cropRect.right) < CORNER_SIZE && Math.abs(y - cropRect.bottom) < CORNER_SIZE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                if (resizing) {
                    // The new edge is capped at the image edge but kept at least CORNER_SIZE px
                    // past left or top; if the two conflict, the minimum size wins.
                    cropRect.right = Math.max(cropRect.left + CORNER_SIZE, Math.min(imageRect.right, cropRect.right + dx));
                    cropRect.bottom = Math.max(cropRect.top + CORNER_SIZE, Math.min(imageRect.bottom, cropRect.bottom + dy));
                } else {
                    // The move is clamped so no edge crosses the image. Example: box left at 10,
                    // image left at 0 and dx of -25 gives dx -10.
                    dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
                    dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
                    cropRect.offset(dx, dy);
                }
                invalidate();
                break;
        }
        // Updated on every action, DOWN included, so the first MOVE measures from the press point.
        lastX = x;
        lastY = y;
        // Returning true for DOWN keeps the rest of the gesture's events coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        initCropRect();
        // 裁剪框外的区域加阴影
        canvas.drawRect(0, 0, getWidth(), cropRect.top, shadowPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), shadowPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, shadowPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, shadowPaint);
        // The border is drawn last so it sits on top of the shadow.
        canvas.drawRect(cropRect, borderPaint);
    }
}
