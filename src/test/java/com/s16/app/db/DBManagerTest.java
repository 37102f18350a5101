/*
 * Installs the bundled dictionary before each test through createDataBase, checks the load
 * callback and the files left behind, and then looks words up in it. The listener is set on
 * DBManager statically before createDataBase runs, so the load result lands in loaded.
 */
package com.s16.app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Boolean> loaded = new ArrayList<Boolean>();
    private final DBManager dbManager = new DBManager(context);

    @Before
    public void installDictionary() throws Exception {
        DBManager.setIDatabaseLoader(new DBManager.IDatabaseLoader() {
            @Override
            public void onSucces(boolean isDatabaseLoaded) {
                loaded.add(isDatabaseLoaded);
            }
        });
        dbManager.createDataBase();
    }

    @Test
    public void createDataBaseInstallsBundledDictionaryAndCleansUp() {
        // Exactly one callback, reporting success. The database file must exist, while the zip and
        // the UrduKeyboard folder in external storage are gone.
        assertEquals(Collections.singletonList(true), loaded);
        assertTrue(context.getDatabasePath("urdu_editor.db").exists());
        File external = Environment.getExternalStorageDirectory();
        assertFalse(new File(external, "urdu_editor.zip").exists());
        assertFalse(new File(external, "UrduKeyboard").exists());
    }

    @Test
    public void romanUrduLooksUpTargetWordInLowerCase() {
        // Upper-case Roman Urdu still finds its entry, and unknown or null input gives an empty
        // list rather than an exception.
        assertEquals(Collections.singletonList("پانی"), dbManager.getSuggestionWordUrdu("PANI"));
        assertTrue(dbManager.getSuggestionWordUrdu("xyzzy").isEmpty());
        assertTrue(dbManager.getSuggestionWordUrdu(null).isEmpty());
    }

    @Test
    public void englishWordMatchesIgnoringCase() {
        assertEquals(Collections.singletonList("کتاب"), dbManager.getSuggestionEnglishWordToUrdu("bOOK"));
    }
}
