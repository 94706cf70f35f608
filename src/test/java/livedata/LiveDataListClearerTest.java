package livedata;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveDataListClearerTest {

    @Test
    public void observersGetAFreshEmptyList() {
        List<String> records = new ArrayList<>(Arrays.asList("a", "b"));
        MutableLiveData<List<String>> data = new MutableLiveData<>(records);
        List<List<String>> seen = new ArrayList<>();
        data.observeForever(seen::add);

        LiveDataListClearer.clearList(data);

        List<String> last = seen.get(seen.size() - 1);
        assertTrue(last.isEmpty());
        assertNotSame(records, last);
        assertTrue(records.size() == 2);
    }
}
