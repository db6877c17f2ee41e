package cn.lorrolix.restful.entity;

/**
 * One row of the server's RemoteConfig table; the code reads none of its fields.
 */
public class RemoteConfig {
}
