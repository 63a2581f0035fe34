// Stand-in for the Getui push SDK (com.igexin.sdk.message): the result of a command the SDK ran (a
// type in the service callback); written from this project's callers.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
