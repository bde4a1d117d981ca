// Stand-in for the WeChat Open SDK's sign-in (a SendAuth request answered by the WeChat app): there is no WeChat
// app here, so it asks for the WeChat account in a dialog and hands the screen that account as the auth code, which
// the app then trades for a token at the WeChat address (Constant.WECHAT_URL).
package signin;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

public final class WeChatSignIn {
    /** The app's registration with the sign-in service (sent with the code when it is traded for a token). */
    public static final String APP_ID = "norvetra-charger";
    public static final String APP_SECRET = "norvetra-charger";

    public interface Callback {
        void onCode(String code);
    }

    private WeChatSignIn() {
    }

    /** Cancelling, or confirming an empty account, hands nothing back. */
    public static void authorize(Context context, Callback callback) {
        EditText account = new EditText(context);
        account.setHint("WeChat account");
        new AlertDialog.Builder(context)
                .setTitle("WeChat")
                .setView(account)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String code = account.getText().toString().trim();
                    if (!code.isEmpty()) {
                        callback.onCode(code);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
