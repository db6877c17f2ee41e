]HIS@WVLJK@KFJALKBpqc/HDUS@WVLJKJWL@KQDQLJKLVJH@QWLFW@KA@WJWA@WWLBMQAJRKRLAQMM@LBMQQLI@RLAQMQLI@M@LBMQ/QLI@V@QCLWVQBLAKDH@@I@H@KQVQLI@RLAQMQLI@M@LBMQQLI@FJPKQFJIPHKV/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@BWJPKA

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@RJJA

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@RJJA

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@RJJA

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@RJJA

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@VQJK@

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@VQJK@

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@VQJK@

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@IJFN

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@FJS@WLKB

UWJU@WQL@V
QLI@/
QLI@V@Q/QLI@V@QCLWVQBLAKDH@KPHG@WVQLI@RLAQMQLI@M@LBMQQLI@FJPKQFJIPHKV/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@

UWJU@WQL@V
QLI@/
QLI@V@Q/ID\@WKDH@BWJPKAVRLAQMM@LBMQ/ADQD@KFJALKBFVS/			/			/		/
ADQD/
ID\@W/ID\@WKDH@@I@H@KQVRLAQMM@LBMQ/ADQD@KFJALKBFVS/			/			/		/
ADQD/
ID\@W/ID\@WKDH@QDWB@QVRLAQMM@LBMQ/ADQD@KFJALKBFVS/			/			/		/
ADQD/
ID\@W/ID\@WKDH@BWJPUVRLAQMM@LBMQ/ADQD@KFJALKBFVS/			/			/		/
ADQD/
ID\@W/ID\@WKDH@CLKLVM@A`I@H@KQVRLAQMM@LBMQ/ADQD@KFJALKBFVS/			/			/		/
ADQD/
ID\@W/
HDU/