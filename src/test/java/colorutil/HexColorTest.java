package colorutil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HexColorTest {

    @Test
    public void darkHexCarriesTheRgbFieldsAfterTheColour() {
        float[] hsv = {120f, 1f, 0.5f};
        String hex = HexColor.convertHSVToHexAdjusted(hsv, new int[]{300, 20, 255});
        assertEquals(14, hex.length());
        assertEquals(0.55f, hsv[2], 0.001f);
        assertArrayEquals(new float[]{300f, 20f, 255f}, HexColor.extractRGBFromDarkHex(hex), 0f);
        assertArrayEquals(new float[3], HexColor.extractRGBFromDarkHex("00ff00zz2c14ff"), 0f);
    }

    @Test
    public void lightHexReadsBackTheFourDigitFields() {
        assertArrayEquals(new float[]{360f, 1000f, 5f},
                HexColor.extractHSVFromLightHex(HexColor.intsToHex4(new int[]{360, 1000, 5})), 0f);
        assertEquals("336699", HexColor.colorToHex(0x80336699));
        assertArrayEquals(new float[3], HexColor.extractHSVFromLightHex("0168"), 0f);
    }
}
