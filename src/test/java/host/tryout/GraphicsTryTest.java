package host.tryout;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTryTest {
    @Test
    public void draw() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        TextView t = new TextView(a);
        t.setText("Hello 你好");
        a.setContentView(t);
        android.view.View d = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(d.getWidth() > 0 ? d.getWidth() : 320, d.getHeight() > 0 ? d.getHeight() : 480, Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/try.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
        System.out.println("SIZE " + b.getWidth() + "x" + b.getHeight() + " px " + Integer.toHexString(b.getPixel(5,5)));
    }
}
