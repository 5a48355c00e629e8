package com.netflix.msl.client.e;

public interface Cache {

    public String AuthFailureError();

    public void AuthFailureError(String tag);

    public String Cache();

    public void Cache(String _name);

    public String Cache$Entry();

    public void Cache$Entry(String id);

}
