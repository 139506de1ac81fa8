/*
 * Tests how ErrorMessages turns an agent's error code and message into text. Code 16 puts a
 * non-blank message into its text and falls back to the plain agent-exception string when the
 * message is blank; an unknown code shows its number and leaves out the message.
 */
package app.remotedesktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.prilatix.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The text a remote-desktop session shows for the error code its agent sends. */
@RunWith(RobolectricTestRunner.class)
public class ErrorMessagesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void agentExceptionEmbedsTheServerMessageAndUnknownCodesShowTheirNumber() {
        String withMessage = ErrorMessages.INSTANCE.getErrorMessage(context, "disk full", 16);
        assertTrue(withMessage, withMessage.contains("disk full"));
        assertEquals(context.getString(R.string.error_agent_exception),
                ErrorMessages.INSTANCE.getErrorMessage(context, "  ", 16));

        String unknown = ErrorMessages.INSTANCE.getErrorMessage(context, "ignored", 99);
        // Code 99 is not a known code, so its number appears and the given message does not.
        assertTrue(unknown, unknown.contains("99") && !unknown.contains("ignored"));
    }
}
