package com.example.smallponyshop.permission;

/**
 * Enum to hold the permission checking result
 */
 enum Permissions {
    /**
     * Package-private, so only the permission package can use these results.
     */
    GRANTED,
    DENIED,
    NOT_FOUND
}
