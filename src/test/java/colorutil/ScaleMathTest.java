package colorutil;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScaleMathTest {

    @Test
    public void scalesMapOntoTheDeviceRangeAndBack() {
        for (int scale = 1; scale <= 99; scale++) {
            assertEquals(scale, ScaleMath.valueToScale99(ScaleMath.scaleFrom99(scale, 0, 990), 0, 990));
        }
        assertEquals(100, ScaleMath.scaleFromPercent(51, 0, 200));
        assertEquals(50, ScaleMath.valueToPercent(100, 0, 200));
        assertEquals(10, ScaleMath.scaleFrom99(1, 10, 109));
    }
}
