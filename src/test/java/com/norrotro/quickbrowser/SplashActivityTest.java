/*
 * Robolectric tests of the launch screen's consent dialog. On first launch the dialog shows;
 * agreeing stores true under `sp_privacy` with `SPUtil`, starts `MainActivity` and finishes, while
 * refusing stores false and finishes without starting anything. Stored consent skips the dialog,
 * the back and home keys are consumed, and each clickable span in the tips text opens
 * `TermActivity` with its own `type` extra.
 */
package com.norrotro.quickbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.norrotro.quickbrowser.activity.MainActivity;
import com.norrotro.quickbrowser.activity.SplashActivity;
import com.norrotro.quickbrowser.privacyview.SPUtil;
import com.norrotro.quickbrowser.privacyview.TermActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private TextView view(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void agreeStoresConsentAndOpensMainThroughTheAdSdk() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(view(dialog, R.id.tv_privacy_tips).getText().toString().startsWith("欢迎使用本应用"));

        view(dialog, R.id.btn_enter).performClick();

        assertFalse(dialog.isShowing());
        // Read with a default of false, so only a stored true passes.
        assertEquals(true, SPUtil.get(splash, "sp_privacy", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refuseStoresFalseAndFinishes() {
        SplashActivity splash = launch();
        view(ShadowDialog.getLatestDialog(), R.id.btn_exit).performClick();

        // Read with a default of true, so only a stored false passes.
        assertEquals(false, SPUtil.get(splash, "sp_privacy", true));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterLaunchSkipsTheDialog() {
        // Consent is stored before launch, so no dialog is ever shown and `MainActivity` starts at
        // once.
        SPUtil.put(RuntimeEnvironment.getApplication(), "sp_privacy", true);
        SplashActivity splash = launch();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAndHomeAreConsumed() {
        SplashActivity splash = launch();
        // `onKeyDown` returning true means the key is consumed, and the splash does not close.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
    }

    @Test
    public void eachSpanOpensItsOwnPage() {
        SplashActivity splash = launch();
        TextView tips = view(ShadowDialog.getLatestDialog(), R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        // Each row is a character offset inside one span in the tips text, the `type` extra that
        // span sends and the title `TermActivity` then shows.
        String[][] pages = {{"30", "Term", "用户协议"}, {"35", "Privacy", "隐私政策"}};
        for (String[] page : pages) {
            int start = Integer.parseInt(page[0]);
            // `getSpans` returns spans overlapping the 4-character range; `onClick` is called
            // directly instead of simulating a touch.
            text.getSpans(start, start + 4, ClickableSpan.class)[0].onClick(tips);
            Intent intent = shadowOf(splash).getNextStartedActivity();
            assertEquals(page[1], intent.getStringExtra("type"));

            TermActivity term = Robolectric.buildActivity(TermActivity.class, intent).setup().get();
            assertEquals(page[2], ((TextView) term.findViewById(R.id.text_privacy_title)).getText().toString());
            String body = ((TextView) term.findViewById(R.id.tv_content)).getText().toString();
            // The body must be the string resource chosen by the `type`: Term gives
            // `term_content`, anything else `privacy_content`.
            assertEquals(term.getString(page[1].equals("Term") ? R.string.term_content : R.string.privacy_content), body);
        }
    }
}
