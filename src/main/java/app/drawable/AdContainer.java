/*
 * Lays out an ad view in a container that always takes its full offered size. Each child is sized
 * either to the whole area or to the largest box of aspectRatio, then centred. After the children
 * draw, the badge is drawn in a square set in from the top and right edges by badgeMargin. Touches
 * are checked against the same badge rectangle: outside it they go to the children, and inside
 * they are consumed. badgeDrawable must be set before any drawing, touch or setCloseEnabled call.
 */
package app.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import support.display.DisplayUtils;
import ui.badge.CountBadgeDrawable;

/**
 * Holds an ad's content and draws the close badge over its top right corner. With an aspect
 * ratio and layout mode 0 the content is fitted inside, centred; any other mode fills the
 * container. A tap on the badge while closing is enabled asks the callback to close; touches on
 * the badge never reach the content.
 */
public final class AdContainer extends ViewGroup {
    public CountBadgeDrawable badgeDrawable;
    public final DrawableCallbackProxy drawableCallback = new DrawableCallbackProxy(this);
    public Callback containerCallback;
    /**
     * 0 fits the content to aspectRatio; any other value fills the container.
     */
    public int layoutMode = 0;
    /**
     * Width divided by height; 0 or less turns the fitting off.
     */
    public double aspectRatio = 0;
    public boolean closeEnabled;
    public final int badgeMargin;

    public AdContainer(Context context) {
        super(context);
        // 8 dp converted to pixels once, using the context's display density.
        this.badgeMargin = DisplayUtils.dpToPx(context, 8f);
        // ViewGroup sets willNotDraw by default; turning it off lets the container draw itself.
        setWillNotDraw(false);
    }

    /** Enabled, the badge shows a cross; otherwise its count. */
    public void setCloseEnabled(boolean enabled) {
        this.closeEnabled = enabled;
        // A state holding state_enabled selects the drawable's enabled look, and an empty array
        // clears it. invalidate then redraws the badge.
        this.badgeDrawable.setState(enabled ? new int[] {android.R.attr.state_enabled} : new int[0]);
        invalidate();
    }

    public Rect getBadgeRect() {
        // The side is the width of the drawable's bounds, which are set outside this class. With a
        // width of zero, the rectangle is empty and catches no touches.
        int side = this.badgeDrawable.getBounds().width();
        // Example: width 1080, margin 24 and side 48 give left 1008, top 24, right 1056, bottom
        // 72.
        return new Rect(getWidth() - this.badgeMargin - side, this.badgeMargin, getWidth() - this.badgeMargin, this.badgeMargin + side);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Only the spec sizes are used, whatever the mode, so the container takes the full offered
        // size.
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        int contentWidth = width;
        int contentHeight = height;
        if (this.layoutMode == 0 && this.aspectRatio > 0) {
            // Example with ratio 1.5: for 1000 by 400, 1000 exceeds 400 × 1.5 = 600, so the
            // content is 600 by 400. For 600 by 800, the content is 600 by 600 / 1.5 = 400.
            if (width > height * this.aspectRatio) {
                contentWidth = (int) Math.round(height * this.aspectRatio);
            } else {
                contentHeight = (int) Math.round(width / this.aspectRatio);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Centred with integer division; a child larger than the container gets a negative
            // offset.
            int childLeft = (right - left - child.getMeasuredWidth()) / 2;
            int childTop = (bottom - top - child.getMeasuredHeight()) / 2;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Rect badge = getBadgeRect();
        canvas.save();
        // The drawable draws at the badge's corner. save and restore keep the translation from
        // reaching later drawing.
        canvas.translate(badge.left, badge.top);
        this.badgeDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch coordinates are in the container's own space, the same space as getBadgeRect.
        if (!getBadgeRect().contains((int) event.getX(), (int) event.getY())) {
            return super.dispatchTouchEvent(event);
        }
        // Only a finger lifting on the badge counts. Down and move events on it are still
        // consumed, and nothing is called while closing is disabled.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && this.closeEnabled && this.containerCallback != null) {
            this.containerCallback.onCloseClicked();
        }
        // Returning true keeps badge touches away from the children.
        return true;
    }

    public interface Callback {
        void onCloseClicked();
    }
}
