package cn.ixtatix.and;

public final class R {
}
