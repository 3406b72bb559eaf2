package com.shy.andbase.http;

/**
 * Stand-in for com.shy.andbase.http.IResponseResult (AndBase): the code and message of a reply.
 */
public interface IResponseResult {

    int getCode();

    String getMessage();
}
