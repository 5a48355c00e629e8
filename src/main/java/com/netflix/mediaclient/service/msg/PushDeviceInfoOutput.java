package com.netflix.mediaclient.service.msg;

/**
 * A device's push registration as the push-consent replies list it. Its fields are not read.
 */
public class PushDeviceInfoOutput {
}
