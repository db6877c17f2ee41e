]HIS@WVLJK@KFJALKBpqc/HDUS@WVLJKJWL@KQDQLJKLVJH@QWLFW@KA@WJWA@WWLBMQAJRKRLAQMM@LBMQQLI@RLAQMQLI@M@LBMQLKCLKLQ@K@]QID\@WLAK@]QJGO@FQLA/QLI@V@QCLWVQBLAKDH@@I@H@KQVQLI@RLAQMQLI@M@LBMQQLI@FJPKQFJIPHKV/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@BWJPKA

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@RJJA

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@VQJK@

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@RJJA

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@IJFN

UWJU@WQL@V
QLI@/QLI@LAUWJU@WQL@VUWJU@WQ\KDH@Q\U@SDIP@B

UWJU@WQL@V
QLI@/
QLI@V@Q/ID\@WLAKDH@BWJPKAVRLAQMM@LBMQ/ADQD@KFJALKBFVS/				/				/				/			/
ADQD/
ID\@W/ID\@WLAKDH@@I@H@KQVRLAQMM@LBMQ/ADQD@KFJALKBFVS/				/				/				/			/
ADQD/
ID\@W/ID\@WLAKDH@QDWB@QVRLAQMM@LBMQ/ADQD@KFJALKBFVS/				/				/				/			/
ADQD/
ID\@W/ID\@WLAKDH@CLKLVM@A`I@H@KQVRLAQMM@LBMQ/ADQD@KFJALKBFVS/				/				/				/			/
ADQD/
ID\@W/ID\@WLAKDH@BWJPUVRLAQMM@LBMQ/ADQD@KFJALKBFVS/				/				/				/			/
ADQD/
ID\@W/ID\@WLAKDH@IJFNVRLAQMM@LBMQ/ADQD@KFJALKBFVS/				/				/				/			/
ADQD/
ID\@W/
HDU/