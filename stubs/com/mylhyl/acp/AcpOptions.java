// Stand-in for the Acp permission library (not served): the permissions to ask for and the request code.
package com.mylhyl.acp;

public class AcpOptions {
    final String[] permissions;
    final int requestCode;

    private AcpOptions(String[] permissions, int requestCode) {
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    public static class Builder {
        private String[] permissions = new String[0];

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public AcpOptions build(int requestCode) {
            return new AcpOptions(permissions, requestCode);
        }
    }
}
