// Stand-in for ShareSDK (cn.sharesdk.framework): a share target platform (a type in the share
// callbacks); written from this project's callers.
package cn.sharesdk.framework;

public class Platform {
}
