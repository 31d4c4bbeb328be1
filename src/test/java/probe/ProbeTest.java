package probe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProbeTest {
    @Test public void res() {
        assertEquals("Tiếng Anh Phát Âm", RuntimeEnvironment.getApplication().getString(com.fendaria.tieng.anh.phat.am.R.string.app_name));
        androidx.appcompat.app.AppCompatActivity a = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        a.setTheme(com.fendaria.tieng.anh.phat.am.R.style.AppTheme);
    }
}
