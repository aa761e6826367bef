package com.renmeria.bean.result;

/**
 * Answer of oneMatch (one-key pairing); no caller reads any member of it yet.
 */
public class OneKeyPairResultBean {
}
