/*
 * Draws a round badge: a translucent black disc with a white ring, then a white X when the state
 * includes enabled, otherwise the count centred in the circle. Text size is fitted per text length
 * and kept on textPaint between draws. setCount invalidates only on a real change, and the
 * intrinsic size is the diameter.
 */
package ui.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.TypedValue;

import support.display.DisplayUtils;

public final class CountBadgeDrawable extends Drawable {

  /**
   * Turns crossSize into the side of the square whose diagonals form the X.
   */
  public final static float sqrtTwo = (float) Math.sqrt(2);

  /**
   * Null is drawn as "..." instead of a number.
   */
  public Integer count = null;
  /**
   * Run of 9s matching the last fitted text length; the size is refitted only when this length
   * changes.
   */
  public String sampleText = null;

  public int radius;
  public int crossSize;
  public int crossStrokeWidth;
  public int ringInset;
  public int ringStrokeWidth;
  public int leftPadding;
  public int topPadding;
  public int bottomPadding;
  public int rightPadding;

  public int textSize;
  public Paint backgroundPaint = null;
  public Paint ringPaint = null;
  public Paint crossPaint = null;
  public TextPaint textPaint = null;

  public CountBadgeDrawable(Context context) {
    this.radius = DisplayUtils.dpToPx(context, 17f);
    this.crossSize = DisplayUtils.dpToPx(context, 8.5f);
    this.crossStrokeWidth = DisplayUtils.dpToPx(context, 3f);
    this.ringStrokeWidth  = DisplayUtils.dpToPx(context, 3f);
    this.ringInset = DisplayUtils.dpToPx(context, 1f);
    // Text size is in sp, so it follows the user's font scale, unlike the dp sizes above.
    this.textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());

    this.leftPadding = DisplayUtils.dpToPx(context, 5.3333335f);
    this.topPadding = DisplayUtils.dpToPx(context, 4.6666665f);
    this.rightPadding = DisplayUtils.dpToPx(context, 5.3333335f);
    this.bottomPadding = DisplayUtils.dpToPx(context, 4.6666665f);

    Paint temp = new Paint();
    temp.setStyle(Paint.Style.FILL);
    temp.setColor(Color.BLACK);
    // 168 of 255 makes the disc partly see-through, matching the TRANSLUCENT opacity reported
    // below.
    temp.setAlpha(168);
    temp.setAntiAlias(true);
    temp.setStrokeWidth(0);
    this.backgroundPaint = temp;

    Paint temp2 = new Paint();
    temp2.setStyle(Paint.Style.STROKE);
    temp2.setColor(Color.WHITE);
    temp2.setStrokeWidth(ringStrokeWidth);
    temp2.setAntiAlias(true);
    this.ringPaint = temp2;

    Paint crossPainttemp = new Paint();
    crossPainttemp.setStyle(Paint.Style.STROKE);
    crossPainttemp.setColor(Color.WHITE);
    crossPainttemp.setStrokeWidth(crossStrokeWidth);
    crossPainttemp.setStrokeCap(Paint.Cap.ROUND);
    crossPainttemp.setAntiAlias(true);
    this.crossPaint  = crossPainttemp;

    TextPaint textPainttemp = new TextPaint();
    textPainttemp.setColor(Color.WHITE);
    textPainttemp.setTypeface(Typeface.DEFAULT);
    textPainttemp.setTextAlign(Paint.Align.CENTER);
    textPainttemp.setAntiAlias(true);

    this.textPaint  = textPainttemp;

  }

  /**
   * A null state counts as not enabled.
   */
  public final boolean hasEnabledState() {
    if (this.getState() == null) {
      return false;
    }
    for (int i = 0; i < this.getState().length; i++) {
      if (this.getState()[i] == android.R.attr.state_enabled) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void draw(Canvas canvas) {
    canvas.drawCircle(
        this.getBounds().width() / 2f,
        this.getBounds().height() / 2f,
        this.getBounds().width() / 2f,
        this.backgroundPaint
    );
    // The stroke straddles the path, so subtracting half the stroke and the inset keeps the ring
    // inside the disc: width 34, stroke 3, inset 1 gives radius 15.5 - 1 = 14.5, outer edge at 16.
    canvas.drawCircle(
        this.getBounds().width() / 2f,
        this.getBounds().height() / 2f,
        ((this.getBounds().width() - this.ringStrokeWidth) / 2f - ringInset),
        this.ringPaint
    );

    if (hasEnabledState()) {

      // Equals crossSize times √2, so each diagonal is 2 × crossSize and each arm reaches
      // crossSize from the centre; crossSize 8 gives side 11.31 and strokes 16 long.
      float lineLength = (this.crossSize / sqrtTwo) * 2f;

      canvas.save();

      canvas.translate(this.getBounds().centerX() - lineLength/2f, this.getBounds().centerY() - lineLength/2f);
      canvas.drawLine(
          0, 0,
          lineLength, lineLength,
          this.crossPaint
      );

      // Moving to the top-right corner lets the second stroke run down-left as the other diagonal.
      canvas.translate(lineLength, 0);
      canvas.drawLine(
          0, 0,
          -lineLength, lineLength,
          this.crossPaint
      );

      canvas.restore();
    } else {


      String number = this.count != null ? this.count.toString() : "...";

      // Text must fit the diameter minus padding; radius 34 px with 10 px padding each side leaves
      // 48 px.
      int availableWidth = this.radius * 2 - this.leftPadding - this.rightPadding;
      int availableHeight = this.radius * 2 - this.topPadding - this.bottomPadding;

      Rect textBounds = new Rect();
      int textSize = this.textSize;
      //find the best bounds for the text: shrink until a run of 9s as long as the number fits
      if (this.sampleText == null || this.sampleText.length() != number.length()) {
        this.sampleText = "9";
        for (int i = 1; i < number.length(); i++) {
          this.sampleText += "9";
        }

        textBounds = new Rect();
        // Steps down one unit per pass from the base size; the paint keeps the last size tried, so
        // if nothing fits it stays at 1.
        while (textSize > 0) {
          this.textPaint.setTextSize(textSize);
          this.textPaint.getTextBounds(this.sampleText, 0, this.sampleText.length(), textBounds);
          if (
                  textBounds.width() <= availableWidth &&
                          textBounds.height() <= availableHeight
                  ) {
            break;
          }
          textSize--;
        }
      }

      //draw the text:
      textBounds = new Rect();
      // Baseline offset from the vertical centre: ascent -15 and descent 4 give 9.5 - 4 = 5.5,
      // centring the glyph box on the circle.
      float adjustHeight = ((this.textPaint.descent() - this.textPaint.ascent()) / 2f) - this.textPaint.descent();
      this.textPaint.getTextBounds(number, 0, number.length(), textBounds);
      canvas.save();
      // The paint is centre-aligned, so an x at the middle of the available area centres the text
      // horizontally.
      canvas.translate(
              this.leftPadding + (availableWidth / 2),
              this.topPadding + (availableHeight / 2) + adjustHeight
      );

      canvas.drawText(
              number,
              0,
              0,
              this.textPaint
      );
      canvas.restore();


    }
  }

  @Override
  public final void setAlpha(int alpha) {

  }

  @Override
  public final void setColorFilter(ColorFilter cf) {

  }

  @Override
  public final int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public final int getIntrinsicWidth() {
    return this.radius * 2;
  }

  @Override
  public final int getIntrinsicHeight() {
    return this.radius * 2;
  }

  /**
   * Null to null and equal values return early, while null to a number or a number to null both
   * store and invalidate.
   */
  public final void setCount(Integer count) {

    // nothing to redraw when the count is unchanged
    if (this.count != null || count == null) {
      if (this.count == null || this.count.equals(count)) {
        return;
      }
    }

    this.count = count;
    this.invalidateSelf();

  }

}
