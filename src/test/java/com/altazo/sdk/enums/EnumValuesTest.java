/*
 * Checks, for three enums, that separateValues, which joins constants into one delimited string,
 * and separateValuesToList, which splits it back, are inverses. A list joined with a comma and
 * split on it must equal the original list, order included.
 */
package com.altazo.sdk.enums;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnumValuesTest {

    /** What the SDK joins into a request field reads back as the same constants. */
    @Test
    public void joinedValuesParseBack() {
        List<GameLevelApiMap> fields = Arrays.asList(GameLevelApiMap.GAME_OWNER_DISPLAY, GameLevelApiMap.LEVEL_MISSION_TYPE);
        // Two chosen GameLevelApiMap constants are used here, while the other two enums round-trip
        // every value getAllValues returns.
        assertEquals(fields, GameLevelApiMap.separateValuesToList(GameLevelApiMap.separateValues(fields, ","), ","));
        List<GameExperienceLevel> levels = GameExperienceLevel.getAllValues();
        assertEquals(levels, GameExperienceLevel.separateValuesToList(GameExperienceLevel.separateValues(levels, ","), ","));
        List<GlobalConfigType> types = GlobalConfigType.getAllValues();
        assertEquals(types, GlobalConfigType.separateValuesToList(GlobalConfigType.separateValues(types, ","), ","));
    }
}
