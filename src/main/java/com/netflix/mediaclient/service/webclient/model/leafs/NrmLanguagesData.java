package com.netflix.mediaclient.service.webclient.model.leafs;

/**
 * The configuration's "nrmLanguages" object; the SDK reads none of its members.
 */
public final class NrmLanguagesData {
}
