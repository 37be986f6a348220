package com.rallavia.common;

public final class R {}
