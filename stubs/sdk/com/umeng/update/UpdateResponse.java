// Stand-in for the Umeng update SDK (update description; the stand-in never has one).
package com.umeng.update;

public class UpdateResponse {
}
