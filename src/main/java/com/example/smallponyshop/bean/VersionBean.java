package com.example.smallponyshop.bean;

/**
 * Answer of api/index/version. Its shape is the one of UpdateVersionBean (banbenhao, apk_path, ...),
 * so it takes that class's fields.
 */
public class VersionBean extends UpdateVersionBean {
}
