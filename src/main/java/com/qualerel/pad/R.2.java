package com.qualerel.pad;

public final class R {
}
