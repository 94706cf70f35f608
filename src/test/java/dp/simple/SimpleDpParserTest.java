package dp.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.dp.parser.api.IDpParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** A data point's parser: picked by schema type, named and shown from the display texts. */
@RunWith(RobolectricTestRunner.class)
public class SimpleDpParserTest {

    private static SchemaBean schema(String code, String type) {
        SchemaBean s = new SchemaBean();
        s.code = code;
        s.name = code + " (schema)";
        s.schemaType = type;
        return s;
    }

    @Test
    public void aParserShowsTheDisplayTextsAndBuildsItsCommand() {
        Map<String, String> displays = Map.of("1", "", "quickop_dp_switch", "Power", "1_true", "On");
        IDpParser<Object> parser = new SimpleDpParser("1", true, schema("Switch", "bool"), null, null, displays)
                .createParser();
        assertEquals("Power", parser.getDisplayTitle());
        assertEquals("On", parser.getDisplayStatus());
        assertEquals("plain", parser.getDpShowType());
        assertEquals("{\"1\":false}", parser.getCommands(false));

        IDpParser<Object> level = new SimpleDpParser("2", 3, schema("level", "value"), null, null, Map.of())
                .createParser();
        assertEquals("level (schema)", level.getDisplayTitle());
        assertEquals("3", level.getDisplayStatus());
    }

    @Test
    public void aValueOfAnotherTypeOrColourDataGetsNoParser() {
        assertNull(new SimpleDpParser("2", "3", schema("level", "value"), null, null, Map.of()).createParser());
        assertNull(new SimpleDpParser("5", "00ff00", schema("colour_data", "string"), null, null, Map.of())
                .createParser());
        assertNull(new SimpleDpParser("6", 1, schema("raw", "raw"), null, null, Map.of()).createParser());
    }
}
