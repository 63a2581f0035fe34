// Stand-in server (stubs/server): part of a small working replacement of the apps' backend, for runs and tests on this machine.
package com.raldarix.stubserver;

/** An application error: HTTP 200 with a non-null code and a message. */
final class Fail extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final String code;

    Fail(String code, String message) {
        super(message);
        this.code = code;
    }
}
