/*
 * Plain holder for a user's id and name.
 */
package com.zego.zegoavkit;

public class ZegoUser
{
    public String id;
    public String name;
}
