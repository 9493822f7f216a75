/*
 * Draws a four-digit numeric captcha into a 90 by 36 bitmap and keeps the code it drew.
 * createCaptcha makes a fresh random code and paints each digit at a jittered position with random
 * boldness and skew. It then overlays ten random lines. getCode returns the code from the most
 * recent createCaptcha call. The code and the drawing cursor are static, so every caller shares
 * them through the instance from getInstance.
 */
package com.lr.jimoboxmobile.module.user.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class CaptchaGenerator {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static CaptchaGenerator instance = null;
    // 数据字符
    private static final char[] CHARS =
            {'0','1','2','3','4','5','6','7','8','9'};
    // 随机数
    private Random random = new Random();
    // 字符形式的验证码
    private static String code;
    // 存放验证码的图片的宽度
    private static int width = 90;
    // 存放验证码的图片的高度
    private static int height = 36;
    // 字符左边剧边距
    private int marginLeft = 8;
    // x轴的随机跳动
    private int charJitterX = 15;
    // y轴的初始起伏
    private int baseY = 15;
    // y轴的随机起伏
    private int charJitterY = 15;
    // 当前字符的绘制坐标
    private static int cursorX;
    /**
     * cursorX accumulates from one character to the next and is reset by createCaptcha. cursorY is
     * chosen afresh for each character as its text baseline.
     */
    private static int cursorY;
    //字符个数
    private static final int DEFAULT_CODE_LENGTH = 4;
    //字体大小
    private static final int DEFAULT_FONT_SIZE = 24;
    //干扰线条数
    private static final int DEFAULT_NOISE_LINE_COUNT = 10;
    //固定大小
    private static final int WIDTH = 90;
    private static final int HEIGHT = 36;
    //设置边距
    private static final int DEFAULT_WEBCODE_MARGIN_LEFT = 8;
    private static final int DEFAULT_WEBCODE_CHAR_JITTER_X = 15;
    private static final int DEFAULT_WEBCODE_BASE_Y = 15;
    private static final int DEFAULT_WEBCODE_CHAR_JITTER_Y = 15;

    private int codeLength = DEFAULT_CODE_LENGTH;
    private int noiseLineCount = DEFAULT_NOISE_LINE_COUNT;
    private int fontSize = DEFAULT_FONT_SIZE;

    public static CaptchaGenerator getInstance() {
        if (instance == null) {
            instance = new CaptchaGenerator();
        }

        return instance;
    }



    public  Bitmap createCaptcha() {
        // cursorX is static, so without this reset it would continue from where the previous
        // captcha's last character ended.
        cursorX = 0;
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 画布
        Canvas canvas = new Canvas(image);
        // 随机产生的字符串
        code = createCode();
        // 灰色背景
        canvas.drawColor(Color.rgb(247, 247, 245));

        // One Paint is reused for all digits and lines, so each digit's color, boldness and skew
        // are set just before that digit is drawn.
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        // 产生字符串
        for (int i = 0; i < code.length(); i++) {
            randomJitter(paint);
            advanceCursor();
            // 画一个字符
            canvas.drawText("" + code.charAt(i), cursorX, cursorY, paint);
        }

        // 产生干扰线
        for (int i = 0; i < noiseLineCount; i++) {
            // The lines are drawn after the digits, so they cross over them.
            drawIntefereLine(canvas, paint);
        }
        canvas.save();//保存
        canvas.restore();
        return image;
    }

    /**
     * Null until createCaptcha has run once. After that it holds the last drawn code, shared by
     * all callers.
     */
    public String getCode() {
        return code;
    }

    /**
     * 设置字符颜色、是否粗体和随机倾斜
     */
    private void randomJitter(Paint p) {
        p.setColor(fixedColor());
        //文字是否粗体
        p.setFakeBoldText(random.nextBoolean());
        //斜率
        float skewX = (float) random.nextInt(11) / 10;
        //倾斜方向
        boolean randomTrendX = random.nextBoolean();
        // skewX is nextInt(11)/10, so it is one of 0.0, 0.1 and so on up to 1.0. The sign is
        // random, so the skew ranges from -1.0 to 1.0.
        p.setTextSkewX(randomTrendX ? skewX : -skewX);
    }

    /**
     * 产生随机验证码
     */
    private String createCode() {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < codeLength; i++) {
            // Each of the four characters is picked uniformly from the ten digits, so repeats and
            // a leading zero are possible.
            buffer.append(CHARS[random.nextInt(CHARS.length)]);
        }
        return buffer.toString();
    }

    /**
     * 绘制干扰线
     */
    private void drawIntefereLine(Canvas g, Paint p) {
        int color = fixedColor();
        // Both endpoints lie inside the bitmap: x from 0 to 89 and y from 0 to 35.
        int x1 = random.nextInt(width);
        int y1 = random.nextInt(height);
        int x2 = random.nextInt(width);
        int y2 = random.nextInt(height);
        p.setStrokeWidth(1f);
        p.setColor(color);
        g.drawLine(x1, y1, x2, y2, p);
    }

    /**
     * 取固定颜色
     */
    private int fixedColor() {
        return fixedColor(1);
    }

    private int fixedColor(int index) {
        // Every call returns the same dark blue, used for both the digits and the lines.
        return Color.rgb(21, 72, 139);
    }


    /**
     * 将游标推向下一位字符
     */
    private void advanceCursor() {
        // Each step moves right by 8 plus 0 to 14, that is 8 to 22 pixels, so the fourth digit
        // lands at an x between 32 and 88. The baseline is 15 plus 0 to 14, that is 15 to 29,
        // within the 36-pixel height.
        cursorX += (marginLeft + random.nextInt(charJitterX));
        cursorY = baseY + random.nextInt(charJitterY);
    }

}
