package com.rennolix.library.http;

public interface IResult {

    boolean isNull();
}
