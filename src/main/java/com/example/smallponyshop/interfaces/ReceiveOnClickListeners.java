package com.example.smallponyshop.interfaces;

/**
 * Callback taking two string ids, with the other party's id first.
 */
public interface ReceiveOnClickListeners {
    /**
     *
     * @param otherId 另外一个id
     * @param yourId 自己的id
     */
    public void onClickListener(String otherId,String yourId);
}
