// Stand-in for Google Sign-In (the account chooser of Google Play services): there is no Google account on this
// host, so it asks for the account's e-mail and name in a dialog and hands the screen the account's id (the e-mail)
// and display name.
package signin;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

public final class GoogleSignIn {
    public interface Callback {
        void onAccount(String id, String name);
    }

    private GoogleSignIn() {
    }

    /** Cancelling, or confirming without an e-mail, hands nothing back; an empty name is handed on as "". */
    public static void signIn(Context context, Callback callback) {
        EditText email = new EditText(context);
        email.setHint("E-mail");
        EditText name = new EditText(context);
        name.setHint("Name");
        LinearLayout fields = new LinearLayout(context);
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.addView(email);
        fields.addView(name);
        new AlertDialog.Builder(context)
                .setTitle("Google")
                .setView(fields)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String id = email.getText().toString().trim();
                    if (!id.isEmpty()) {
                        callback.onAccount(id, name.getText().toString().trim());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
