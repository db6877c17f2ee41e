]HIS@WVLJK@KFJALKBpqc/HDUS@WVLJKJWL@KQDQLJKJWQMJBJKDIW@KA@WJWA@WWLBMQAJRKRLAQMM@LBMQQLI@RLAQMQLI@M@LBMQLKCLKLQ@/UWJU@WQL@V/UWJU@WQ\KDH@HD]q\U@VQ\U@LKQSDIP@
/UWJU@WQ\KDH@VHDIIQ\U@GJJISDIP@CDIV@
/UWJU@WQ\KDH@V@FJKAVQ\U@LKQSDIP@
/
UWJU@WQL@V/QLI@V@QCLWVQBLAKDH@@I@H@KQVQLI@RLAQMQLI@M@LBMQQLI@FJPKQFJIPHKV/QLI@LA/UWJU@WQL@V/UWJU@WQ\KDH@Q\U@SDIP@@
/
UWJU@WQL@V/
QLI@/QLI@LA/UWJU@WQL@V/UWJU@WQ\KDH@Q\U@SDIP@
/
UWJU@WQL@V/
QLI@/
QLI@V@Q/ID\@WLAKDH@@I@H@KQVRLAQMM@LBMQ/ADQD@KFJALKBFVS/					/					/					/				/
ADQD/
ID\@W/
HDU/