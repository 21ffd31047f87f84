/*
 * Tests of the consent flow on a fresh host. They check the agreement dialog's title and the bold
 * span covering exactly its last paragraph, and the links that open the agreement and policy
 * pages. They also check the policy page filling in after its preload, and the asset reader: null
 * for a missing file, line handling and closing of the stream.
 */
package com.gallefen.jni;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.agent.oppo.lib.R;
import com.gallefen.jni.activity.AgreementActivity;
import com.gallefen.jni.activity.PolicyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ConsentTest extends HostTestBase {

    @Test
    public void dialogShowsTitleAndBoldLastParagraph() {
        api.showallyszcDialog(host);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("用户协议和隐私政策", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        Spanned content = (Spanned) ((TextView) dialog.findViewById(R.id.tv_content)).getText();
        // Takes the first StyleSpan found in the content.
        StyleSpan bold = content.getSpans(0, content.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        // The span must start just after the last newline and end at the text's end; in "ab\ncd"
        // it would run from 3 to 5.
        assertEquals(content.toString().lastIndexOf("\n") + 1, content.getSpanStart(bold));
        assertEquals(content.length(), content.getSpanEnd(bold));
    }

    @Test
    public void linksOpenAgreementAndPolicyPages() {
        api.showallyszcDialog(host);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_user).performClick();
        Intent agreement = shadowOf(host).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The recorded intent only names the page; building an activity from it runs onCreate, so
        // the page's text can be read.
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, agreement).setup().get();
        assertEquals(page.getString(R.string.user_agreement),
                ((TextView) page.findViewById(R.id.tv_agreement)).getText().toString());

        dialog.findViewById(R.id.tv_privacy).performClick();
        Intent policy = shadowOf(host).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
        // The policy link must pass a preload id, which PolicyActivity hands to DataLoader.listen.
        assertTrue(policy.hasExtra("preLoaderId"));
    }

    @Test
    public void policyPageShowsPolicyOnceLoaded() throws Exception {
        api.clickNewyszc();
        Intent intent = shadowOf(host).getNextStartedActivity();
        PolicyActivity page = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
        TextView policy = page.findViewById(R.id.tv_policy);
        // Empty at first, because the load runs on a background thread and its result is posted to
        // the main looper, so idleUntil must both sleep and idle.
        assertEquals(0, policy.length());
        idleUntil(() -> policy.length() > 0);
        assertTrue(policy.getText().toString().contains("撤回同意隐私政策"));
    }

    @Test
    public void assetTextIsUtf8LinesEndedWithNewlineAndStreamClosed() {
        assertNull(api.initAssets("missing.html"));
        boolean[] closed = {false};
        // close is overridden to record that the reader closed the stream.
        InputStream text = new ByteArrayInputStream("a\r\nb".getBytes(UTF_8)) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        // A "\r\n" pair counts as one line break, and every line ends with "\n", including the
        // last one: "a\r\nb" gives "a\nb\n".
        assertEquals("a\nb\n", api.getString(text));
        assertTrue(closed[0]);
    }
}
